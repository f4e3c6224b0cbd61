package net.dravevan.core.cli.interaction.interfaces;

import java.util.regex.Pattern;

/**
 * A pager prompt and the key that shows the next page.
 */
public interface CliPagination {

    Pattern getRegex();

    String sendToContinue();
}
