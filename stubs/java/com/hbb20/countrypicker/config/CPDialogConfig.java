/*
 * STAND-IN for com.hbb20.countrypicker.config.CPDialogConfig (hbb20 Kotlin country picker, not
 * served by the registry): the picker dialog's settings. component1() is the Kotlin data class
 * accessor of its first property, the dialog view ids.
 */
package com.hbb20.countrypicker.config;

public class CPDialogConfig {

    private final CPDialogViewIds dialogViewIds;
    private boolean showTitle = true;
    private boolean showFullScreen = false;

    public CPDialogConfig() {
        this(new CPDialogViewIds());
    }

    public CPDialogConfig(CPDialogViewIds dialogViewIds) {
        this.dialogViewIds = dialogViewIds;
    }

    public CPDialogViewIds component1() {
        return dialogViewIds;
    }

    public boolean getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean getShowFullScreen() {
        return showFullScreen;
    }

    public void setShowFullScreen(boolean showFullScreen) {
        this.showFullScreen = showFullScreen;
    }
}
