/*
 * Stand-in for the User Messaging Platform's consent update loader (obfuscated name l5.h1_2): c is the
 * executor of update requests, which runs each at once on the calling thread.
 */
package l5;

import java.util.concurrent.Executor;

public final class h1_2 {

    public final Executor c = Runnable::run;
}
