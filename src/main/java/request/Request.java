package request;

/**
 * A request that a Controller creates and sends.
 */
public interface Request {
}
