// Stand-in for the cn.aigestudio DatePicker library's DPMode: how the picker treats a tapped day.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    /** A tap picks that one day and reports it. */
    SINGLE
}
