package org.fourthline.cling.model.meta;

/**
 * Stand-in for Cling's Device (a UPnP device on the network), which no registry serves: its
 * details and services.
 */
public class Device {
    private final String identity;
    private final DeviceDetails details;
    private final Service[] services;

    public Device(String identity, DeviceDetails details, Service... services) {
        this.identity = identity;
        this.details = details;
        this.services = services == null ? new Service[0] : services;
        for (Service service : this.services) {
            service.setDevice(this);
        }
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /**
     * Cling builds this from the manufacturer and model details; this stub returns the
     * constructor's identity.
     */
    public String getDisplayString() {
        return identity;
    }

    public Service[] getServices() {
        return services;
    }

    public Service findService(String serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }
}
