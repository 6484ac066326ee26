package com.dravivan.merchant.widget.datepicker;

/**
 * Told the index of the entry a LoopView settles on.
 */
public interface LoopListener {
    void onItemSelect(int item);
}
