// Stand-in for Play Core's OnSuccessListener (minified name b).
package e.f.b.c.a.h;

public interface b<ResultT> {
    void onSuccess(ResultT result);
}
