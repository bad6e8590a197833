package im.dart.boot.common.data;

import java.io.Serializable;

/**
 * <p>Base of all entities.</p>
 */
public abstract class Base implements Serializable {
}
