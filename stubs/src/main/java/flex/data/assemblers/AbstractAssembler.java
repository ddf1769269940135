/*
 * Stand-in for the assembler base class of Adobe's Flex data services, which no registry serves.
 * It only declares what DaoAssembler answers; the data service brings the real class at run time.
 */
package flex.data.assemblers;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class AbstractAssembler {

	public abstract Collection fill(List fillParameters);

	public abstract Object getItem(Map identity);

	public abstract void updateItem(Object newVersion, Object previousVersion, List changes);

	public abstract int count(List countParameters);

}
