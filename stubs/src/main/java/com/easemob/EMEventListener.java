// Stand-in for the EaseMob chat SDK's EMEventListener (called on the main looper).
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
