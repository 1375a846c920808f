package app.state;

/**
 * A NamedRef target; it is Serializable only if its class makes it so.
 */
public interface StateToken {
}
