/* Client part of Br: a line break. */
window.net_dravevan_common_ui_components_html_br_Br = function () {
    this.getElement().appendChild(document.createElement('br'));
};
