/*
 * Base for components of a MeasurementService. Building one increments the service's
 * componentCount. initialize may be called once only, and checkInitialized guards code that needs
 * the flag set.
 */
package com.walletconnect;

public abstract class InitializableComponent extends MeasurementComponent {
    public boolean initialized;

    public InitializableComponent(MeasurementService service) {
        super(service);
        ((MeasurementService) this.service).componentCount++;
    }

    /**
     * Throws IllegalStateException until initialize has set initialized to true.
     */
    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean canInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!canInitialize()) {
            ((MeasurementService) this.service).onComponentInitialized();
            this.initialized = true;
        }
    }
}
