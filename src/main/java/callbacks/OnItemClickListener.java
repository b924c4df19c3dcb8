package callbacks;

/**
 * Marks the fragment that SongAdapter's rows report to.
 */
public interface OnItemClickListener {
}
