/*
 * Runs Capacitor's bridge activity unchanged, adding no behavior of its own.
 */
package com.dorvizo.cafe;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
