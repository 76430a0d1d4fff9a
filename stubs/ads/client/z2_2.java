// Stand-in for the Google Mobile Ads SDK task (obfuscated name ads.client.z2_2) that NoOpAdService posts after a
// refused load: it holds the service; its listener type carries no callback here, so it has nothing to do.
package ads.client;

public final class z2_2 implements Runnable {
    public final NoOpAdService service;

    public z2_2(NoOpAdService service) {
        this.service = service;
    }

    @Override
    public void run() {
    }
}
