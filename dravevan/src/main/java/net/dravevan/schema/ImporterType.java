/*
 * Kinds of device importer. Each constant carries a display label that toString returns instead of
 * the constant name, so name() and toString() differ, for example CSV_FILE prints ".csv file".
 */
package net.dravevan.schema;

public enum ImporterType {
    ADDRESS_LIST("Address list"),
    CSV_FILE(".csv file"),
    NETXMS("NetXMS"),
    ZABBIX("Zabbix"),
    POWERCODE("Powercode"),
    PRTG("PRTG"),
    NETWORK_SCAN("Network scan"),
    ;

    private final String valueAsString;

    ImporterType(String valueAsString) {

        this.valueAsString = valueAsString;
    }

    @Override
    public String toString() {
        return valueAsString;
    }
}
