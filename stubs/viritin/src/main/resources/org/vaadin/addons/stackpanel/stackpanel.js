/* Client part of the StackPanel stand-in: reports clicks on the extended panel's caption. */
window.org_vaadin_addons_stackpanel_StackPanel = function () {
    var connector = this;
    var panel = this.getElement(this.getParentId());
    panel.addEventListener('click', function (event) {
        var caption = panel.querySelector('.v-panel-caption');
        if (caption && caption.contains(event.target)) {
            connector.toggle();
        }
    });
    panel.style.cursor = 'default';
};
