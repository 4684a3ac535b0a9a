package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Cling's Registry, which no registry serves: the devices known to a control point,
 * telling its listeners as devices come and go. Nothing on the network adds devices here, as the
 * stand-in does no UPnP discovery.
 */
public class Registry {
    private final List<Device> devices = new ArrayList<>();
    private final List<RegistryListener> listeners = new ArrayList<>();

    public synchronized void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public void addDevice(Device device) {
        List<RegistryListener> copy;
        synchronized (this) {
            if (devices.contains(device)) {
                return;
            }
            devices.add(device);
            copy = new ArrayList<>(listeners);
        }
        for (RegistryListener listener : copy) {
            listener.deviceAdded(this, device);
        }
    }

    public void removeDevice(Device device) {
        List<RegistryListener> copy;
        synchronized (this) {
            if (!devices.remove(device)) {
                return;
            }
            copy = new ArrayList<>(listeners);
        }
        for (RegistryListener listener : copy) {
            listener.deviceRemoved(this, device);
        }
    }

    public void removeAllDevices() {
        for (Device device : getDevices()) {
            removeDevice(device);
        }
    }
}
