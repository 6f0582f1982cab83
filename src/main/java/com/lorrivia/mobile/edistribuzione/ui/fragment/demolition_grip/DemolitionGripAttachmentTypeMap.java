/*
 * Holds a table from AttachmentUploadType ordinals to switch case numbers: DOC_IMG maps to 1, DOC
 * to 2, and every other constant stays 0.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip;

import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType;

public abstract class DemolitionGripAttachmentTypeMap {
    // ordinal map of AttachmentUploadType
    public static final int[] $EnumSwitchMapping$0 = new int[AttachmentUploadType.values().length];

    static {
        $EnumSwitchMapping$0[AttachmentUploadType.DOC_IMG.ordinal()] = 1;
        $EnumSwitchMapping$0[AttachmentUploadType.DOC.ordinal()] = 2;
    }
}
