package com.dalmerel.reader.base_ereader.wheelview_ereader.view_ereader;

/**
 * The picker's wheel. Only its divider style is named by the code (PickerConfig.dividerType).
 */
public class WheelView {

    /**
     * How the divider lines above and below the selected item are drawn: FILL spans the wheel.
     */
    public enum DividerType {
        FILL
    }
}
