package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for Cling's ActionCallback, which no registry serves: one action sent to a device's
 * service. The stand-in has no network, so a run ends in failure ("device not reachable").
 */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    @Override
    public void run() {
        Service service = actionInvocation.getService();
        if (service == null || service.getDevice() == null) {
            failure(actionInvocation, null, "no service");
            return;
        }
        failure(actionInvocation, new UpnpResponse(503, "device not reachable"), "device not reachable");
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
