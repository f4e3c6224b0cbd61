package net.dravevan.core.cli.prompts.util;

/**
 * Utility class that provides a prompt regex which also matches truncated forms of the
 * hostname. This helps with devices that display shorter prompts than the real hostname
 * they have.
 */
public final class PromptShortener {

    /**
     * Returns a regex String whose mid-section matches either the whole hostname or the
     * hostname truncated to 12 (and, for longer hostnames, 20) characters.
     * 
     * @param prefix the prefix String
     * @param hostname the hostname
     * @param suffix the suffix String
     * @return the prompt regex
     */
    public static String getPromptRegexWithShorts(String prefix, String hostname, String suffix) {

        // A hostname of exactly 12 characters is rejected, because its 12-character cut would be
        // the same as the full name.
        if (hostname.length() > 12) {

            StringBuilder sb = new StringBuilder();

            /* Add the prefix */
            sb.append(prefix);

            /* Add the mid section with the first 12 characters */
            sb.append("(");
            // \Q and \E make regex characters in the hostname match literally.
            sb.append("\\Q");
            sb.append(hostname, 0, 12);
            sb.append("\\E");
            sb.append("|");

            /* Append the same, but with 20 characters, if the string is long enough */
            if (hostname.length() > 20) {
                sb.append("\\Q");
                sb.append(hostname, 0, 20);
                sb.append("\\E");
                sb.append("|");
            }

            /* Append the whole thing */
            sb.append("\\Q");
            // A 16-character hostname gives (first 12|all 16). A 25-character hostname gives
            // (first 12|first 20|all 25). With exactly 20 characters, the 20-character alternative
            // is skipped because it would equal the full name.
            sb.append(hostname);
            sb.append("\\E");

            sb.append(")");

            /* Add the suffix */
            sb.append(suffix);

            return sb.toString();
        } else {
            // The hostname must not be null. A null hostname throws NullPointerException at the
            // length check, before this line is reached.
            throw new IllegalArgumentException("This class should never be called with a prompt shorter than 12 characters");
        }
    }

    private PromptShortener() {
    }

}
