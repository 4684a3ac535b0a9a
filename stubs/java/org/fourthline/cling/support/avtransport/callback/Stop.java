package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for Cling's Stop action of AVTransport, which no registry serves.
 */
public abstract class Stop extends ActionCallback {
    public Stop(Service service) {
        super(new ActionInvocation(service, "Stop"));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
