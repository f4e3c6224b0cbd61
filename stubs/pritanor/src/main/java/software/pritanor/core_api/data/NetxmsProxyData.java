// Replaces the maker's shared library software.pritanor: the NetXMS server and proxy node through which a
// job reaches its device; null in a request means the device is reached directly.
package software.pritanor.core_api.data;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
public class NetxmsProxyData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String address;
    private int port;
    private String login;
    @ToString.Exclude
    private String password;
    /** NetXMS object id of the node that opens the TCP proxy. */
    private long proxyNodeId;
}
