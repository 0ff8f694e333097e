/*
 * Models a customer-facing OCN service: its Ids, a mixed list of profile elements and a map of
 * characteristics by key. Equality and hash code cover all three fields. A copy constructor
 * deep-copies the ids and the three known element types, and the lookup methods scan the element
 * list for the first element of a requested type or, for subscribers, one with a matching number.
 */
package be.obnonia.ocn.model;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OcnCustomerFacingService {
    private Ids ids;
    /**
     * Both collections start empty, so lookups can iterate without null checks unless a setter
     * replaces them with null.
     */
    private List<CFSProfileElement> cfsprofileElements = new ArrayList();
    private HashMap<String, Characteristic> characteristics = new HashMap();

    public boolean canEqual(Object other) {
        return other instanceof OcnCustomerFacingService;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OcnCustomerFacingService)) return false;
        OcnCustomerFacingService other = (OcnCustomerFacingService) o;
        if (!other.canEqual((Object)this)) return false;
        Ids this$ids = this.getIds();
        Ids other$ids = other.getIds();
        if (this$ids == null ? other$ids != null : !this$ids.equals(other$ids)) return false;
        List this$cfsprofileElements = this.getCfsprofileElements();
        List other$cfsprofileElements = other.getCfsprofileElements();
        // List equality compares elements pairwise with their own equals; the forwarding and
        // ringing elements declare no equals of their own, so those match only the same instance.
        if (this$cfsprofileElements == null ? other$cfsprofileElements != null : !this$cfsprofileElements.equals(other$cfsprofileElements))
            return false;
        HashMap this$characteristics = this.getCharacteristics();
        HashMap other$characteristics = other.getCharacteristics();
        if (this$characteristics == null ? other$characteristics != null : !this$characteristics.equals(other$characteristics))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 31;
        int result = 1;
        Ids $ids = this.getIds();
        result = result * PRIME + ($ids == null ? 0 : $ids.hashCode());
        List $cfsprofileElements = this.getCfsprofileElements();
        result = result * PRIME + ($cfsprofileElements == null ? 0 : $cfsprofileElements.hashCode());
        HashMap $characteristics = this.getCharacteristics();
        result = result * PRIME + ($characteristics == null ? 0 : $characteristics.hashCode());
        return result;
    }

    public Ids getIds() {
        return ids;
    }

    public void setIds(Ids ids) {
        this.ids = ids;
    }

    public OcnCustomerFacingService() {
    }

    public OcnCustomerFacingService(OcnCustomerFacingService service) {
        // Ids is copied deeply; a missing Ids stays null.
        if (service.getIds() != null) {
            this.ids = new Ids(service.getIds());
        }
        if (service.getCfsprofileElements() != null) {
            // Each element is copied through its type's copy constructor; elements of any other
            // CFSProfileElement type are left out, and the characteristics map is not copied, so
            // the copy keeps its own empty map.
            for (CFSProfileElement cfsProfileElement : service.getCfsprofileElements()) {
                if (cfsProfileElement instanceof OcnSubscriberCFSProfileElement) {
                    this.cfsprofileElements.add(new OcnSubscriberCFSProfileElement((OcnSubscriberCFSProfileElement) cfsProfileElement));
                }
                if (cfsProfileElement instanceof OcnForwardingCFSProfileElement) {
                    this.cfsprofileElements.add(new OcnForwardingCFSProfileElement((OcnForwardingCFSProfileElement) cfsProfileElement));
                }
                if (cfsProfileElement instanceof OcnRingingCFSProfileElement) {
                    this.cfsprofileElements.add(new OcnRingingCFSProfileElement((OcnRingingCFSProfileElement) cfsProfileElement));
                }
            }
        }
    }

    public List<CFSProfileElement> getCfsprofileElements() {
        return cfsprofileElements;
    }

    public void setCfsprofileElements(List<CFSProfileElement> cfsprofileElements) {
        this.cfsprofileElements = cfsprofileElements;
    }

    public HashMap<String, Characteristic> getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(HashMap<String, Characteristic> characteristics) {
        this.characteristics = characteristics;
    }

    public String getOcn() {
        // Requires ids to be set; a null ids throws a NullPointerException, while a missing Ocn
        // inside it just yields null.
        return this.ids.getOcnString();
    }

    @Nullable
    public OcnSubscriberCFSProfileElement getSubscriberCfsprofileElement() {
        // Returns the first subscriber element; with none it returns a fresh empty element that is
        // not added to the list, so changes to it are not kept in this service.
        if (this.cfsprofileElements.size() != 0) {
            for (CFSProfileElement element : this.cfsprofileElements) {
                if (element instanceof OcnSubscriberCFSProfileElement) {
                    return (OcnSubscriberCFSProfileElement) element;
                }
            }
        }
        return new OcnSubscriberCFSProfileElement();
    }

    public OcnForwardingCFSProfileElement getForwardingCfsProfileElement() {
        // Same rule as for subscribers: the first forwarding element, or a new default one left
        // outside the list.
        if (this.cfsprofileElements.size() != 0) {
            for (CFSProfileElement element : this.cfsprofileElements) {
                if (element instanceof OcnForwardingCFSProfileElement) {
                    return (OcnForwardingCFSProfileElement) element;
                }
            }
        }
        return new OcnForwardingCFSProfileElement();
    }

    @Nullable
    public OcnSubscriberCFSProfileElement getCfsprofileElement(String msisdn) {
        OcnSubscriberCFSProfileElement element = null;
        // Only subscriber elements whose number value, as a string, equals msisdn match; a null
        // msisdn matches none, and null is returned when nothing matches.
        for (CFSProfileElement cfsprofileElement : this.cfsprofileElements) {
            if (cfsprofileElement instanceof OcnSubscriberCFSProfileElement) {
                element = (OcnSubscriberCFSProfileElement) cfsprofileElement;
                if (element.getSubscriberNumber() != null && element.getSubscriberNumber().getValue() != null && element.getSubscriberNumber().getValue().toString().equals(msisdn)) {
                    return element;
                }
            }
        }
        return null;
    }

    @Nullable
    public OcnRingingCFSProfileElement getRingingProfileElement() {
        OcnRingingCFSProfileElement ringingCFSProfileElement = null;
        // Stops at the first ringing element; the result stays null when the list has none.
        for (CFSProfileElement cfsProfileElement : cfsprofileElements) {
            if (cfsProfileElement instanceof OcnRingingCFSProfileElement) {
                ringingCFSProfileElement = (OcnRingingCFSProfileElement) cfsProfileElement;
                break;
            }
        }
        return ringingCFSProfileElement;
    }
}
