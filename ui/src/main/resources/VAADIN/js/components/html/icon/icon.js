/* Client part of Icon: a font glyph given by its code point, with optional css and font family. */
window.net_dravevan_common_ui_components_html_icon_Icon = function () {
    var element = document.createElement('span');
    this.getElement().appendChild(element);
    this.onStateChange = function () {
        var state = this.getState();
        // the code point arrives as an HTML character reference built on the server ("&#x...;")
        element.innerHTML = state.codePoint || '';
        element.style.cssText = (state.css || '') + (state.fontFamilyCustom || '');
    };
};
