/*
 * Stand-in for the me.leefeng.promptlibrary library (PromptButton), which no registry serves:
 * a button of PromptDialog.showWarnAlert, its text and what its click runs.
 */
package me.leefeng.promptlibrary;

public class PromptButton {
    final String text;
    final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
