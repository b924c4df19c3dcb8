package bratero;

import aa.s_2;

public class SongResponseListener implements s_2.b_2 {
    public final SongListFragment owner;

    @Override
    public void a(Object o) {
        String json = (String) o;
        new Thread(new SongParseTask(this, json)).start();
    }

    public SongResponseListener(SongListFragment owner) {
        this.owner = owner;
    }
}
