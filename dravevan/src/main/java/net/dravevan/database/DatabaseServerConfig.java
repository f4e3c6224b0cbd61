/*
 * Extends the credentials base with a host, a database name and a port. The port starts at the
 * subclass's default and can be changed later with setPort.
 */
package net.dravevan.database;

public abstract class DatabaseServerConfig extends DatabaseConfig {
	
	private final String host;
	private final String databaseName;
	
	private int port;
	
	DatabaseServerConfig(String host, String databaseName, String user, String password, String encryptionKey) {
		super(user, password, encryptionKey);
		this.host = host;
		this.databaseName = databaseName;
		// This runs the subclass override before the subclass's own constructor body, so
		// getDefaultPort must not read subclass fields.
		this.port = getDefaultPort();
	}
	
	public abstract int getDefaultPort();
	
	public String getHost() {
		return host;
	}
	
	public String getDatabaseName() {
		return databaseName;
	}
	
	public void setPort(int port) {
		this.port = port;
	}
	
	public int getPort() {
		return port;
	}
	
}
