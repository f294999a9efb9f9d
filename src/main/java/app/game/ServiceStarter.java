package app.game;

/**
 * Wraps a service so that its start() runs on whatever thread executes this Runnable.
 */
public final class ServiceStarter implements Runnable {

    public ServiceStarter(StartableService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.start();
    }

    public final StartableService service;
}
