package com.lanritra.basicprj.callback;

/**
 * Handed to each plug-in action by the framework; the results themselves go through CallBackAll.
 */
public interface ActionCallBack {
}
