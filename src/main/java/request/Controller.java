/*
 * An abstract base whose subclasses create requests and send each one with an integer code and a
 * RequestTask. Every instance owns its own DataSetObservable.
 */
package request;

import android.database.DataSetObservable;

import worker.RequestTask;

/**
 * Creates and sends requests; listener tells its registered observers of each change.
 */
public abstract class Controller {
    public final DataSetObservable listener = new DataSetObservable();

    public abstract Request createRequest();

    public abstract void send(Request request, int code, RequestTask task);
}
