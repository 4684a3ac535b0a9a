package org.fourthline.cling.model.meta;

/**
 * Stand-in for Cling's Service, which no registry serves: one service of a device, named by its
 * type (e.g. "AVTransport").
 */
public class Service {
    private final String serviceType;
    private Device device;

    public Service(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }

    void setDevice(Device device) {
        this.device = device;
    }
}
