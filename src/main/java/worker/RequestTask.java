/*
 * Holds a Request and an int type in final fields set only by the constructor.
 */
package worker;

import request.Request;

public final class RequestTask {
    public final Request request;
    public final int type;

    public RequestTask(Request request, int type) {
        this.request = request;
        this.type = type;
    }
}
