// Replaces the maker's shared library software.pritanor: a connector (type and port) a device may answer on.
package software.pritanor.core_api.data;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

import software.pritanor.core_api.shared.ConnectorType;

@Data
@AllArgsConstructor
public class Connector implements Serializable {
    private static final long serialVersionUID = 1L;

    private ConnectorType type;
    private int port;
}
