// Replaces the maker's shared library software.pritanor: takes each message that arrives over the TCP link.
package software.pritanor.tcp;

public interface DataReceiver {

    /**
     * Called on the client's reader thread, one message at a time, in arrival order.
     */
    void receive(Object data);
}
