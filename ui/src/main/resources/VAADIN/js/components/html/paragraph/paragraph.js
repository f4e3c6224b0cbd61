/* Client part of Paragraph: a <p> holding the text of state.value. */
window.net_dravevan_common_ui_components_html_paragraph_Paragraph = function () {
    var element = document.createElement('p');
    this.getElement().appendChild(element);
    this.onStateChange = function () {
        var state = this.getState();
        element.textContent = state.value == null ? '' : state.value;
    };
};
