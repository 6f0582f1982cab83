package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts;

import android.view.View;

/**
 * Both handlers belong to onViewCreated. Id 0 runs the first, and every other id runs the second.
 */
public final class ThirdChartClickListener implements View.OnClickListener {
    public final LoadChartsThirdChartFragment fragment;
    public final int id;

    public ThirdChartClickListener(LoadChartsThirdChartFragment loadChartsThirdChartFragment, int i) {
        this.id = i;
        this.fragment = loadChartsThirdChartFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LoadChartsThirdChartFragment.lambda$onViewCreated$0(this.fragment, view);
                return;
            default:
                LoadChartsThirdChartFragment.lambda$onViewCreated$1(this.fragment, view);
                return;
        }
    }
}
