/*
 * Stand-in for the me.leefeng.promptlibrary library (PromptButtonListener), which no registry
 * serves: only the member the app calls.
 */
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
