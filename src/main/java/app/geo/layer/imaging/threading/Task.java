package app.geo.layer.imaging.threading;

/** Work handed to the task pool, run with the tag it was submitted with. */
public interface Task {

    void run(Object tag);
}
