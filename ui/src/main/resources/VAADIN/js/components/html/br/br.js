/* Client part of Br: a line break. */
window.net_dravevan_common_ui_components_html_br_Br = function () {
    // a block, so that the break also ends the line among inline neighbours
    this.getElement().style.display = 'block';
    this.getElement().appendChild(document.createElement('br'));
};
