// Stand-in for a Google Mobile Ads SDK merged task (obfuscated name ads.client.f3_2) that RunnableTask posts:
// a kind and a target; no ad is ever shown here, so it has nothing to do.
package ads.client;

public final class f3_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f3_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
