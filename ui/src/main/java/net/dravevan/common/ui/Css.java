/*
 * Shared CSS style names used across the UI, grouped under headings for layout, sizing, status and
 * messages, spacing, alignment, grids, menus and login views. Interface fields are implicitly
 * public, static and final, so code can read them as Css.NAME or by implementing the interface.
 * Each value is applied as a literal class name and only has an effect where a stylesheet rule
 * selects the same string. Renaming a value therefore changes styling, not just code.
 */
package net.dravevan.common.ui;

/**
 * All shared CSS constants used in project.
 */
public interface Css {

    /**
     * Unlike the other values, this one carries the v- prefix that Vaadin uses for its own
     * component classes.
     */
    String APP_BACKGROUND = "v-app-bg";
    String HORIZONTAL = "horizontal";
    
    String HELP_POPUP = "help-popup";   
    String HELP_HINT = "help-hint";


    // SIZE
    String LARGE = "l";
    /**
     * The size names use the bare letters l, m and s; the FONT_ constants further down are a
     * separate set.
     */
    String MEDIUM = "m";
    String SMALL = "s";

    // GENERIC
    String SELECTED = "selected";
    String CUSTOM_LAYOUT = "custom-layout";

    // VERSION HEADER FOOTER DASHBOARD
    String HEADER = "header";
    /**
     * HEADER, BODY and FOOTER name the regions of a block; CONTROLS and ANCHOR sit with them under
     * the same heading.
     */
    String BODY = "body";
    String FOOTER = "footer";
    String CONTROLS = "controls";
    String ANCHOR = "anchor";

    String TITLE = "title";
    String DESCRIPTION = "description";

    String CREATION = "creation";
    String DETAILED = "detailed";
    String SIMPLE = "simple";
    String SLOT = "slot";
    String ROW = "row";
    
    //GENERIC 
    String FULL_WIDTH = "full-width";
    String FULL_HEIGHT = "full-height";
    String CONTEXT_MENU_TRIGGER = "context-menu-trigger";
    String INPUT = "input";
    String FORM = "form";
    String BACK = "back";
    String CONFIRMATION = "confirmation";
    String FLAG = "flag";
    
    String CONTAINER = "container";
    String CONTENT = "content";
    String BREAK = "break";
    
    /**
     * POSITION_RELATIVE is the only value here with the u- prefix, so its string does not follow
     * the pattern of its neighbours.
     */
    String POSITION_RELATIVE = "u-position-relative";
    
    String NO_USER_SELECT = "no-user-select";

    /**
     * One generic SEPARATOR plus a vertical and a horizontal variant, each a separate class name.
     */
    String SEPARATOR = "separator";    
    String SEPARATOR_VERTICAL = "separator-vertical";    
    String SEPARATOR_HORIZONTAL = "separator-horizontal";     
    String DARK_THEME_SWITCH = "dark-theme-switch";
    
    //Status displays, GENERIC
    String INFO_STATUS = "info-status";
    /**
     * The *_STATUS names and the MESSAGE_* names below form two separate sets over the same four
     * levels: info, success, warning and error.
     */
    String SUCCESS_STATUS = "success-status";
    String WARNING_STATUS = "warning-status";
    String ERROR_STATUS = "error-status";
    
    //Generic style names
    String INLINE_LABEL = "inline-label";
    String SINGLE = "single";
    String MULTIPLE = "multiple";
    String DISPLAY_BLOCK = "display-block";
    String CURSOR_POINTER = "cursor-pointer";
    String CURSOR_INITIAL = "cursor-initial";
    String DISPLAY_INLINE = "display-inline";

    // FONT
    String FONT_SMALL = "font-small";
    /**
     * Five font steps from small to xxlarge, each with a font- prefix.
     */
    String FONT_MEDIUM = "font-medium";
    String FONT_LARGE = "font-large";
    String FONT_XLARGE = "font-xlarge";
    String FONT_XXLARGE = "font-xxlarge";

    // MISC, MAIN
    String SINGLE_DISPLAY = "single-display";
    /**
     * SINGLE_DISPLAY and MENU_DISPLAY are distinct from SINGLE and MULTIPLE above, which have no
     * suffix.
     */
    String MENU_DISPLAY = "menu-display";

    String VIEW = "view";
    String VIEW_CONTAINER = "view-container";
    String VIEW_SETTINGS_CONTAINER = "view-settings-container";
    
    //Generic messages
    String MESSAGE_ERROR = "message-error";
    String MESSAGE_WARNING = "message-warning";
    String MESSAGE_SUCCESS = "message-success";
    String MESSAGE_INFO = "message-info";
    
    //Input widget
    String INPUT_WIDGET = "input-widget";
    
    // MISC, FLOAT PANEL BASE FWINDOW
    String FWINDOW = "fwindow";

    // MISC, COMPONENT ALIGNMENT
    String OFFSET = "offset";
    /**
     * LEFT and RIGHT here are alignment names. TO_LEFT and TO_RIGHT further down are the float
     * pair, and TEXT_LEFT and TEXT_RIGHT are the text-alignment pair.
     */
    String CENTER = "center";
    String MIDDLE_CENTER = "middle-center";
    String ALIGN_ME = "align-me";
    String LEFT = "left";
    String RIGHT = "right";

    // MISC, MARGINS
    String MARGIN = "margin";
    /**
     * Margins come as an all-sides name and one name per side, plus a matching no-margin name for
     * the whole box and one for each side.
     */
    String MARGIN_TOP = "margin-top";
    String MARGIN_BOTTOM = "margin-bottom";
    String MARGIN_LEFT = "margin-left";
    String MARGIN_RIGHT = "margin-right";
    String NO_MARGIN = "no-margin";
    String NO_MARGIN_BOTTOM = "no-margin-bottom";
    String NO_MARGIN_TOP = "no-margin-top";
    String NO_MARGIN_LEFT = "no-margin-left";
    String NO_MARGIN_RIGHT = "no-margin-right";

    // MISC, PADDINGS
    String PADDING = "padding";
    /**
     * Paddings follow the same scheme as margins: an all-sides name, one per side, and the
     * no-padding counterparts.
     */
    String PADDING_TOP = "padding-top";
    String PADDING_BOTTOM = "padding-bottom";
    String PADDING_LEFT = "padding-left";
    String PADDING_RIGHT = "padding-right";
    String NO_PADDING = "no-padding";
    String NO_PADDING_BOTTOM = "no-padding-bottom";
    String NO_PADDING_TOP = "no-padding-top";
    String NO_PADDING_LEFT = "no-padding-left";
    String NO_PADDING_RIGHT = "no-padding-right";
    
    //FLOAT LEFT RIGHT
    String TO_LEFT = "to-left";
    String TO_RIGHT = "to-right";

    String WHITE_SPACE_BREAK = "white-space-break";
    String WORD_BREAK_ALL = "word-break-all";

    String TEXT_CENTER = "text-center";
    String TEXT_RIGHT = "text-right";
    String TEXT_LEFT = "text-left";

    /**
     * TITLE_COLOR is the last of the project-specific names; the remaining groups are headed as
     * Valo theme constants.
     */
    String TITLE_COLOR = "title-color";
    
    /*****************************************************
     *       PURE VALO THEME CONSTANTS                   *
     *                                                   *                                           
     *                                                   *
     *****************************************************/

    String TAB_FRAMED_STYLE = "framed";

    /*****************************************************
     *       VALO THEME CONSTANTS also used by GRIDS     *
     *                                                   *                                           
     *                                                   *
     *****************************************************/

    //components
    String GRID_CONTROLS = "grid-controls";
    String GRID_CONTROL = "grid-control";
    String GRID_SELECTION_HIDE = "grid-selection-hide";
    /**
     * The value abbreviates second as 2nd, so it does not follow the constant name word for word.
     */
    String GRID_ROW_SECOND_CHILD_RADIUS = "grid-row-2nd-child-radius";
    /**
     * The value starts with grid-row-controls rather than grid-controls, unlike the constant name.
     */
    String GRID_CONTROLS_SEARCH_ALIGN_BOTTOM_RIGHT = "grid-row-controls-search-align-bottom-right";
    String GRID_LOADING_INDICATOR = "grid-loading-indicator";
    String GRID_WRAPPER = "grid-wrapper";
    /**
     * The value spells out action-bar, which the constant name leaves out.
     */
    String GRID_DEFAULT_GROUP = "grid-default-action-bar-group";
    
    /*****************************************************
     *       GLOBAL VALO THEME CONSTANTS INCLUDING VALO  *
     *                                                   *                                           
     *                                                   *
     *****************************************************/
    String CONFIRM_DIALOG = "confirm-dialog";

    String UPLOAD_CONTAINER = "upload-container";
    String PROGRESS_BAR_CONTAINER = "progress-bar-container";

    String USER_MENU = "user-menu";
    /**
     * The three menu names keep the valo- prefix in their values.
     */
    String VALO_MENUITEMS = "valo-menuitems";
    String VALO_MENU_TOGGLE = "valo-menu-toggle";
    String VALO_MENU_VISIBLE = "valo-menu-visible";
    
    // login view
    String LOGOUT_BTN_CONTAINER = "logout-btn-container";
    /**
     * LOGIN_CONTENT, LOGO and LOGOUT_BTN_CONTAINER sit under the login-view heading.
     */
    String LOGIN_CONTENT = "login-content";
    String LOGO = "logo";

    String CUSTOM_PASSWORD_FIELD = "custom-password-field";
    
    /**
     * The question-mark button and window names pair by shared prefix, as do the comments window
     * and comment text names below.
     */
    String QUESTION_MARK_BUTTON = "question-mark-button";
    String QUESTION_MARK_WINDOW = "question-mark-window";
    String COMMENTS_WINDOW = "comments-window";
    String COMMENT_TEXT = "comment-text";
}
