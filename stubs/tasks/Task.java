// Stand-in for Play services' Task, with the three queries ResultReporter makes.
package tasks;

public abstract class Task<T> {
    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract Exception getException();
}
