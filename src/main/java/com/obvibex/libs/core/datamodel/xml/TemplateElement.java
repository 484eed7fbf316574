package com.obvibex.libs.core.datamodel.xml;

/**
 * Package-private, so only types in this package can implement it, as TextTemplate does. Covers
 * the placement and behaviour flags of an element on a page. Every property is a boxed type and
 * may be null, because implementations pass values through unchecked. Callers must check for null
 * before unboxing a flag or coordinate, or a NullPointerException follows.
 */
interface TemplateElement {
    /**
     * Offset getter.
     *
     * @return offset boolean value
     */
    Boolean getApplyOffset();

    /**
     * Setter of 'ApplyOffset' property.
     *
     * @param applyOffset offset boolean value
     */
    void setApplyOffset(Boolean applyOffset);

    /**
     * Getter for designer flag.
     *
     * @return designer boolean value
     */
    Boolean getDesigner();

    /**
     * Sets designer flag for element.
     *
     * @param d designer
     */
    void setDesigner(Boolean d);

    /**
     * Returns value of dock attribute.
     *
     * @return dock value
     */
    String getDock();

    /**
     * Sets dock attribute value.
     *
     * @param dock dock
     */
    void setDock(String dock);

    /**
     * Dragging flag getter.
     *
     * @return draggable boolean value
     */
    Boolean getDraggable();

    /**
     * Setter of 'Draggable' property.
     *
     * @param isDraggable - newly defined draggable flag
     */
    void setDraggable(Boolean isDraggable);

    /**
     * Editable flag getter.
     *
     * @return editable boolean value
     */
    Boolean getEditable();

    /**
     * Setter of 'Editable' property.
     *
     * @param isEditable - newly defined editable flag
     */
    void setEditable(Boolean isEditable);

    /**
     * Height value getter.
     *
     * @return height value
     */
    Integer getHeight();

    /**
     * Setter of 'Height' property.
     *
     * @param height newly defined value
     */
    void setHeight(Integer height);

    /**
     * Left position getter.
     *
     * @return left value
     */
    Integer getLeft();

    /**
     * Setter of 'Left' property.
     *
     * @param left newly defined value
     */
    void setLeft(Integer left);

    /**
     * Rotation angle getter.
     *
     * @return angle value
     */
    Integer getRotateAngle();

    /**
     * Setter of 'RotateAngle' property.
     *
     * @param angle newly defined value
     */
    void setRotateAngle(Integer angle);

    /**
     * Top position getter.
     *
     * @return top value
     */
    Integer getTop();

    /**
     * Setter of 'Top' property.
     *
     * @param top newly defined value
     */
    void setTop(Integer top);

    /**
     * Width value getter.
     *
     * @return width value
     */
    Integer getWidth();

    /**
     * Setter of 'Width' property.
     *
     * @param width newly defined value
     */
    void setWidth(Integer width);

    /**
     * XML-ID getter.
     *
     * @return XML-ID value
     */
    String getXmlId();

    /**
     * Setter of 'XmlId' property.
     *
     * @param id newly defined value
     */
    void setXmlId(String id);
}
