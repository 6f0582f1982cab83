/*
 * Handles clicks for two e-payment buttons, picked by the index given at construction: 0 creates a
 * CSV file after a storage-permission check, and any other index shows the cart.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class EPaymentClickListener implements View.OnClickListener {
    public final int index;

    public final EPaymentActivity activity;

    public EPaymentClickListener(EPaymentActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // From API 33 (TIRAMISU) the list to check is empty, and below that it holds
                // WRITE_EXTERNAL_STORAGE.
                List<String> perms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? CollectionsKt.<String>emptyList() : CollectionsKt.listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // When the check fails, the request carries CSV_FILE_REQUEST_CODE so the
                // permission result can be matched to this action. The file is not created in this
                // branch.
                if (!PermissionUtils.INSTANCE.checkPermissions(this.activity, perms))
                    PermissionUtils.INSTANCE.requestPermissions(this.activity, perms.toArray(new String[0]), EPaymentActivity.CSV_FILE_REQUEST_CODE);
                else {
                    this.activity.createCSVFile();
                }
                return;
            default:
                this.activity.showCartFragment();
                return;
        }
    }
}
