/*
 * Holds the slot id that each adapter call takes; it cannot be changed.
 */
package ads.config.model;

public class AdSlot {
	private final String slotId;

	public AdSlot(String slotId) {
		this.slotId = slotId;
	}

	public String getSlotId() {
		return slotId;
	}
}
