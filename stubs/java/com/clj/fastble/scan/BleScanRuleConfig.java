package com.clj.fastble.scan;

/**
 * Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble), which no registry serves: which
 * devices a scan keeps (advertised names, exact or as a part; one MAC) and how long it runs.
 */
public class BleScanRuleConfig {

    private String[] deviceNames;
    private boolean fuzzy;
    private String deviceMac;
    private long scanTimeOut = 10000;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /** True when the device's name and MAC pass this rule. */
    public boolean accepts(String name, String mac) {
        if (deviceMac != null && deviceMac.length() > 0 && !deviceMac.equalsIgnoreCase(mac)) {
            return false;
        }
        if (deviceNames == null || deviceNames.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String n : deviceNames) {
            if (fuzzy ? name.contains(n) : name.equals(n)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            config.deviceMac = mac;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
