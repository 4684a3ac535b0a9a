package org.fourthline.cling.model.meta;

/**
 * Stand-in for Cling's DeviceDetails, which no registry serves: the name a device shows.
 */
public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
