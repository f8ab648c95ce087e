package bindable;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

/**
 * An item view that shows one bean; generic adapters hand each item to its view through this.
 */
public interface ReflectDeclarationContainer {
    void bindData(ViewBean bean);
}
