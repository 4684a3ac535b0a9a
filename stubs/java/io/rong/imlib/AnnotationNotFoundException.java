package io.rong.imlib;

/**
 * Stand-in for RongCloud's AnnotationNotFoundException, which no registry serves: a message type
 * was registered without a {@link MessageTag}.
 */
public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
