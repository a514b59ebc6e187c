/*
 * Common contract for opened objects: type, name, handle, parent link, copy, and closing through
 * IClose.
 */
package iie.dcs.securecore.cls;

import iie.dcs.securecore.data.ElementType;

public interface IElement extends IClose {
    public ElementType getType();

    public String getName();

    public IElement copy();

    public long getHandle();

    public IElement getParent();
}
