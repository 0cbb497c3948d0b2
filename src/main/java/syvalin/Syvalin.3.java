package syvalin;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;

public class Syvalin {

	public static void actualizarPuertos(Connection conComercial, Connection conInfraestructura) throws Exception {
		/**
		 * VOLCADO DE INFO_ELEMENTO
		 * comprobar que cantidades de INTERFACE_ELEMENTO y cantidad de
		 * INTERFACES_ELEMENTO_MODELO sean iguales y que los nombres esten dentro del
		 * formato de INTERFACE_ELEMENTO_MODELO; se renombran, crean o marcan como
		 * eliminadas las interfaces segun corresponda
		 **/
		System.out.println("obteniendo todos los elementos");
		ArrayList elementos = getTodosElementosDslam(conInfraestructura);
		for (int i = 0; i < elementos.size(); i++) {
			int elementoId = Integer.parseInt(elementos.get(i).toString());
			System.out.println("elemento:" + elementoId);
			System.out.println("obteniendo el modelo");
			int modelo = obtenerIdModeloPorElemento(conInfraestructura, elementoId);
			System.out.println("modelo:" + modelo);
			System.out.println("obteniendo interface modelo");
			ArrayList interfaceModelo = getInterfaceModeloPorModelo(modelo, conInfraestructura);
			// The model row must hold at least three entries. Index 1 is the interface count and
			// index 2 the name format.
			int cantidadInterfaces = Integer.parseInt(interfaceModelo.get(1).toString());
			String formatoInterface = interfaceModelo.get(2).toString();
			System.out.println("cantidad:" + cantidadInterfaces);
			System.out.println("formato:" + formatoInterface);
			System.out.println("obteniendo las interfaces");
			ArrayList interfaces = getInterfacesElemento(conInfraestructura, elementoId);
			// Interfaces are matched to model names purely by their position in the list, so the
			// order returned by getInterfacesElemento decides which record receives which name.
			if (interfaces.size() == cantidadInterfaces) {
				System.out.println("cantidades iguales");
				System.out.println("actualizando puertos...");
				for (int j = 0; j < cantidadInterfaces; j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						// Only the text before the first "?" is kept, and the position is
						// appended. A format "Gi0/?" gives "Gi0/1", "Gi0/2", and so on, and
						// anything after the "?" is dropped. A format of exactly "?" yields bare
						// numbers.
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					int interfaceId = Integer.parseInt(interfaces.get(j).toString());
					String nombreInterfaceBD = getNombreInterfacePorId(interfaceId, conInfraestructura);
					// The comparison ignores case, so a stored "GI0/1" counts as matching "Gi0/1"
					// and is left untouched.
					if (!nombreInterfaceAprox.equalsIgnoreCase(nombreInterfaceBD)) {
						System.out.println("nombre:" + nombreInterfaceAprox);
						// An empty third argument is passed on renames, unlike the "deleted"
						// marker used for surplus interfaces.
						actualizarInterfaceElemento(interfaceId, nombreInterfaceAprox, "", conInfraestructura);
					} else
						System.out.println("Son iguales");
				}
			} else if (interfaces.size() < cantidadInterfaces) {
				System.out.println("cantidad de interfaces > cantidad del modelo");
				System.out.println("actualizando puertos...");
				for (int j = 0; j < interfaces.size(); j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					int interfaceId = Integer.parseInt(interfaces.get(j).toString());
					String nombreInterfaceBD = getNombreInterfacePorId(interfaceId, conInfraestructura);
					if (!nombreInterfaceAprox.equalsIgnoreCase(nombreInterfaceBD)) {
						System.out.println("nombre:" + nombreInterfaceAprox);
						actualizarInterfaceElemento(interfaceId, nombreInterfaceAprox, "", conInfraestructura);
					} else
						System.out.println("Son iguales");
				}
				System.out.println("grabando nuevos puertos");
				// Missing positions continue the numbering. With 3 existing interfaces and 5 in
				// the model, positions 4 and 5 are created in the "not connected" state.
				for (int j = interfaces.size(); j < cantidadInterfaces; j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					System.out.println("nombre:" + nombreInterfaceAprox);
					grabarInterfaceElemento(elementoId, nombreInterfaceAprox, "not connected", conInfraestructura);
				}
			} else if (interfaces.size() > cantidadInterfaces) {
				System.out.println("cantidad de interfaces < cantidad del modelo");
				System.out.println("actualizando puertos...");
				for (int j = 0; j < cantidadInterfaces; j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					int interfaceId = Integer.parseInt(interfaces.get(j).toString());
					String nombreInterfaceBD = getNombreInterfacePorId(interfaceId, conInfraestructura);
					if (!nombreInterfaceAprox.equalsIgnoreCase(nombreInterfaceBD)) {
						System.out.println("nombre:" + nombreInterfaceAprox);
						actualizarInterfaceElemento(interfaceId, nombreInterfaceAprox, "", conInfraestructura);
					} else
						System.out.println("Son iguales");
				}
				System.out.println("eliminando puertos sobrantes");
				// Surplus records beyond the model count are not removed. Each gets the name for
				// its position and the "deleted" state, so with 5 stored and a model of 3, the
				// fourth and fifth are marked.
				for (int j = cantidadInterfaces; j < interfaces.size(); j++) {
					String nombreInterfaceAprox = "";
					if (formatoInterface.equalsIgnoreCase("?"))
						nombreInterfaceAprox = (j + 1) + "";
					else {
						String[] format = formatoInterface.split("\\?");
						nombreInterfaceAprox = format[0] + "" + (j + 1);
					}
					System.out.println("nombre:" + nombreInterfaceAprox);
					int interfaceId = Integer.parseInt(interfaces.get(j).toString());
					actualizarInterfaceElemento(interfaceId, nombreInterfaceAprox, "deleted", conInfraestructura);
				}
			}
			System.out.println("--------------------------------------------------------------------");
		}
	}

	public static void moverIpElemento(Connection conComercial, Connection conInfraestructura) throws Exception {
		/**
		 * VOLCADO DE IP_ELEMENTO
		 * El estado de la IP se toma del estado del elemento
		 **/
		ArrayList elementos = getTodosElementos(conInfraestructura);
		for (int i = 0; i < elementos.size(); i++) {
			int elementoId = Integer.parseInt(elementos.get(i).toString());
			// Every IP of an element gets the element's own state rather than one stored with the
			// IP.
			String estadoElemento = getEstadoElemento(elementoId, conInfraestructura);
			ArrayList ips = getIpsPorElemento(elementoId, conInfraestructura);
			for (int j = 0; j < ips.size(); j++) {
				String ip = ips.get(j).toString();
				// Creator, creator IP and creation date are looked up per element and address
				// pair.
				String usr = getUsuarioCreacionIp(elementoId, ip, conInfraestructura);
				String ipC = getIpCreacionIp(elementoId, ip, conInfraestructura);
				Date feC = getFechaCreacionIp(elementoId, ip, conInfraestructura);
				grabarInfoIp(ip, elementoId, estadoElemento, usr, ipC, feC, conInfraestructura);
			}
		}
	}

	/**
	 * Moves monitoring, WAN and public IPs, stored as service characteristics in the commercial
	 * database, into technical service info in the infrastructure database. The source rows are
	 * removed once copied.
	 */
	public static void moverIpPublica(Connection conComercial, Connection conInfraestructura) throws Exception {

		System.out.println("obteniendo todos los servicios");
		ArrayList servicios = getTodosServicios(conComercial);
		for (int i = 0; i < servicios.size(); i++) {
			System.out.println("tamano:" + servicios.size());
			System.out.println("buscando servicios:" + i);
			int servicioId = Integer.parseInt(servicios.get(i).toString());
			System.out.println("servicio id:" + servicioId);
			// obtener el producto
			int productoId = getProductoPorNombre("INTERNET DEDICADO", conComercial);
			System.out.println("obteniendo los servicios prod caract del servicio");
			ArrayList serviciosProdCaract = getTodosServicioProdCaractPorServicio(servicioId, conComercial);
			System.out.println("tamanio de la lista:" + serviciosProdCaract.size());
			for (int j = 0; j < serviciosProdCaract.size(); j++) {
				System.out.println("j:" + j);
				int spcId = Integer.parseInt(serviciosProdCaract.get(j).toString());
				System.out.println("leyendo lista de servicios prod caract");
				System.out.println("spcId:" + spcId);
				ArrayList datos = getDatosPorServicioProdCaract(spcId, conComercial);

				/**
				 * -------------------------------------------------------------------------------
				 * - ip monitoreo 
				 */
				int pcId = 0;
				String valor = "";
				// An empty result leaves pcId at 0 and skips the record entirely. A null at index
				// 1 leaves valor as "".
				if (!datos.isEmpty()) {
					pcId = Integer.parseInt(datos.get(0).toString());
					if (datos.get(1) != null)
						valor = datos.get(1).toString();
					int caract1 = obtenerIdCaracteristica("IP MONITOREO", conComercial);
					int prodCaract1 = obtenerIdProductoCaracteristica(caract1, productoId, conComercial);
					// The record is classified by comparing its product characteristic with the
					// ids for IP MONITOREO, IP WAN and IP PUBLICA of the INTERNET DEDICADO
					// product. A record that matches none of them is left in place.
					if (prodCaract1 == pcId) {
						System.out.println("ip monitoreo");
						// obtener mascara monitoreo
						int caract11 = obtenerIdCaracteristica("MASCARA MONITOREO", conComercial);
						int prodCaract11 = obtenerIdProductoCaracteristica(caract11, productoId, conComercial);
						String mask = getServicioProdCaract(servicioId, prodCaract11, conComercial);
						int spcMaskId = getServicioProdCaractId(servicioId, prodCaract11, conComercial);
						if (mask == null)
							mask = "255.255.255.0";
						else {
							if (mask.contains(" ")) {
								String[] gate = mask.split(" ");
								mask = gate[0];
							}
							mask = mask.trim();
						}
						System.out.println("mascara:" + mask);
						// obtener gateway monitoreo
						int caract12 = obtenerIdCaracteristica("GATEWAY MONITOREO", conComercial);
						int prodCaract12 = obtenerIdProductoCaracteristica(caract12, productoId, conComercial);
						String gw = getServicioProdCaract(servicioId, prodCaract12, conComercial);
						// A missing gateway is stored as an empty string, not as a default
						// address.
						if (gw == null)
							gw = "";
						else {
							if (gw.contains(" ")) {
								String[] gate = gw.split(" ");
								gw = gate[0];
							}
							gw = gw.trim();
						}
						int spcGwId = getServicioProdCaractId(servicioId, prodCaract12, conComercial);
						System.out.println("gateway:" + gw);
						// obtener estado - usuario - ip creacion - fecha creacion
						String estado = getEstadoServicioProdCaract(servicioId, prodCaract1, conComercial);
						String usr = getUsrCreacionServicioProdCaract(servicioId, prodCaract1, conComercial);
						if (usr == null)
							usr = "root";
						// Migrated records always carry the creator IP 0.0.0.0. A missing user
						// becomes "root" and a missing date the current time.
						String ipC = "0.0.0.0";
						Date feC = getFechaServicioProdCaract(servicioId, prodCaract1, conComercial);
						if (feC == null)
							feC = new Date();
						System.out.println("valor:" + valor);
						// grabar la informacion en INFO_SERVICIO_TECNICO
						System.out.println("grabar info ip");
						// The monitoring IP is written under the internet service itself; no point
						// lookup is made for it.
						grabarInfoIpServicio(valor, mask, gw, estado, usr, ipC, feC, "MONITOREO", "IPV4", servicioId,
								conInfraestructura);
						// eliminar registros
						System.out.println("eliminar registros");
						// The IP, mask and gateway rows are deleted only after the write, so their
						// values have been read before the source rows go away.
						eliminarRegistroServicioProdCaract(spcId, conComercial);
						System.out.println("eliminar registro ip");
						eliminarRegistroServicioProdCaract(spcMaskId, conComercial);
						System.out.println("eliminar registro mask");
						eliminarRegistroServicioProdCaract(spcGwId, conComercial);
						System.out.println("eliminar registro gw");
					}
					/**
					 * -------------------------------------------------------------------------------
					 * - ip wan
					 */
					int caract2 = obtenerIdCaracteristica("IP WAN", conComercial);
					int prodCaract2 = obtenerIdProductoCaracteristica(caract2, productoId, conComercial);
					if (prodCaract2 == pcId) {
						System.out.println("ip wan");
						// obtener mascara wan
						int caract21 = obtenerIdCaracteristica("MASCARA WAN", conComercial);
						int prodCaract21 = obtenerIdProductoCaracteristica(caract21, productoId, conComercial);
						String mask = getServicioProdCaract(servicioId, prodCaract21, conComercial);
						int spcMaskId = getServicioProdCaractId(servicioId, prodCaract21, conComercial);
						if (mask == null)
							mask = "255.255.255.0";
						else {
							if (mask.contains(" ")) {
								String[] gate = mask.split(" ");
								mask = gate[0];
							}
							mask = mask.trim();
						}
						System.out.println("mascara:" + mask);
						// obtener gateway wan
						int caract22 = obtenerIdCaracteristica("GATEWAY WAN", conComercial);
						int prodCaract22 = obtenerIdProductoCaracteristica(caract22, productoId, conComercial);
						String gw = getServicioProdCaract(servicioId, prodCaract22, conComercial);
						if (gw == null)
							gw = "";
						else {
							if (gw.contains(" ")) {
								String[] gate = gw.split(" ");
								gw = gate[0];
							}
							gw = gw.trim();
						}
						int spcGwId = getServicioProdCaractId(servicioId, prodCaract22, conComercial);
						System.out.println("gateway:" + gw);
						// obtener estado - usuario - ip creacion - fecha creacion
						String estado = getEstadoServicioProdCaract(servicioId, prodCaract2, conComercial);
						String usr = getUsrCreacionServicioProdCaract(servicioId, prodCaract2, conComercial);
						if (usr == null)
							usr = "root";
						String ipC = "0.0.0.0";
						Date feC = getFechaServicioProdCaract(servicioId, prodCaract2, conComercial);
						if (feC == null)
							feC = new Date();
						System.out.println("valor:" + valor);
						// grabar la informacion en INFO_SERVICIO_TECNICO
						System.out.println("grabar info ip");
						grabarInfoIpServicio(valor, mask, gw, estado, usr, ipC, feC, "WAN", "IPV4", servicioId,
								conInfraestructura);
						// eliminar registros
						System.out.println("eliminar registros");
						eliminarRegistroServicioProdCaract(spcId, conComercial);
						System.out.println("eliminar registro ip");
						eliminarRegistroServicioProdCaract(spcMaskId, conComercial);
						System.out.println("eliminar registro mask");
						eliminarRegistroServicioProdCaract(spcGwId, conComercial);
						System.out.println("eliminar registro gw");
					}
					/**
					 * -------------------------------------------------------------------------------
					 * - ip publica
					 */
					int caract3 = obtenerIdCaracteristica("IP PUBLICA", conComercial);
					int prodCaract3 = obtenerIdProductoCaracteristica(caract3, productoId, conComercial);
					if (prodCaract3 == pcId) {
						System.out.println("ip publica");
						// obtener mascara publica
						int caract31 = obtenerIdCaracteristica("MASCARA PUBLICA", conComercial);
						int prodCaract31 = obtenerIdProductoCaracteristica(caract31, productoId, conComercial);
						String mask = getServicioProdCaract(servicioId, prodCaract31, conComercial);
						int spcMaskId = getServicioProdCaractId(servicioId, prodCaract31, conComercial);
						if (mask == null)
							mask = "255.255.255.0";
						else {
							if (mask.contains(" ")) {
								String[] gate = mask.split(" ");
								mask = gate[0];
							}
							mask = mask.trim();
						}
						System.out.println("mascara:" + mask);
						// obtener gateway publica
						int caract32 = obtenerIdCaracteristica("GATEWAY PUBLICA", conComercial);
						int prodCaract32 = obtenerIdProductoCaracteristica(caract32, productoId, conComercial);
						String gw = getServicioProdCaract(servicioId, prodCaract32, conComercial);
						if (gw == null)
							gw = "";
						else {
							if (gw.contains(" ")) {
								String[] gate = gw.split(" ");
								gw = gate[0];
							}
							gw = gw.trim();
						}
						int spcGwId = getServicioProdCaractId(servicioId, prodCaract32, conComercial);
						System.out.println("gateway:" + gw);
						// obtener estado - usuario - ip creacion - fecha creacion
						String estado = getEstadoServicioProdCaract(servicioId, prodCaract3, conComercial);
						System.out.println("estado:" + estado);
						String usr = getUsrCreacionServicioProdCaract(servicioId, prodCaract3, conComercial);
						if (usr == null)
							usr = "root";
						System.out.println("usr:" + usr);
						String ipC = "0.0.0.0";
						Date feC = getFechaServicioProdCaract(servicioId, prodCaract3, conComercial);
						if (feC == null)
							feC = new Date();

						int flag = 0;
						// obtener el punto
						System.out.println("obtener punto por servicio");
						int puntoId = getPuntoPorServicio(servicioId, conComercial);
						System.out.println("punto id:" + puntoId);
						// obtener los servicios del punto
						System.out.println("obteniendo los servicios del punto");
						ArrayList serviciosPorPunto = getServiciosPorPunto(puntoId, conComercial);
						System.out.println("tamano servicios por punto:" + serviciosPorPunto.size());
						for (int z = 0; z < serviciosPorPunto.size(); z++) {
							System.out.println("revisando los servicios");
							int servicioId1 = Integer.parseInt(serviciosPorPunto.get(z).toString());
							// obtener el plan_cab
							int planCabId1 = getPlanCabPorServicio(servicioId1, conComercial);
							// obtener producto
							int productoId1 = getProductoPorPlanCab(planCabId1, conComercial);
							String producto = getNombreProducto(productoId1, conComercial);
							System.out.println("producto:" + producto);
							// si el producto es IP grabar la informacion
							if (producto.equalsIgnoreCase("IP")) {
								flag = 1;
								// grabar la informacion
								System.out.println("servicio existe - se agrega el valor en la INFO_SERVICIO_TECNICO");
								System.out.println("valor:" + valor);
								// grabar la informacion en INFO_SERVICIO_TECNICO
								System.out.println("grabar info ip");
								grabarInfoIpServicio(valor, mask, gw, estado, usr, ipC, feC, "PUBLICA", "IPV4",
										servicioId, conInfraestructura);
								System.out.println("info ip grabada");
							}
						}
						// With no IP service on the point, a work order and a new "IP PUBLICA"
						// service are created, and the info is stored under that new service.
						if (flag == 0) {
							System.out.println("servicio no existe...");
							String empresaId = "09";
							// obtener la oficina
							System.out.println("obteniendo personaEmpresaRolId");
							int personaEmpresaRolId = getPersonaEmpresaRolPorPunto(puntoId, conComercial);
							System.out.println("obteniendo la oficina");
							int oficinaId = getOficinaPorPersonaEmpresaRol(personaEmpresaRolId, conComercial);
							System.out.println("oficina id:" + oficinaId);
							// obtener el numero de orden
							System.out.println("obteniendo la numeracion");
							ArrayList numeracion = getNumeracion(empresaId, oficinaId, "ORD", conComercial);
							// Index 2 holds the last used sequence, and indexes 0 and 1 are the
							// prefixes. With "A", "B" and 41 stored, the order number is "A-B-42",
							// and 42 is saved back before the order is created.
							int secuencia = Integer.parseInt(numeracion.get(2).toString());
							System.out.println("secuencia actual:" + secuencia);
							secuencia++;
							System.out.println("secuencia nueva:" + secuencia);
							// generando numero de orden de trabajo
							String numeroOrdenTrabajo = numeracion.get(0).toString() + "-"
									+ numeracion.get(1).toString() + "-" + secuencia;
							System.out.println("numero orden trabajo:" + numeroOrdenTrabajo);
							// grabando la nueva secuencia
							actualizarNumeracion(secuencia, empresaId, "ORD", oficinaId, conComercial);
							// crear la orden de trabajo
							int ordenTrabajoId = grabarOrdenTrabajo(numeroOrdenTrabajo, puntoId, "N", oficinaId,
									conComercial);
							System.out.println("ordenTrabajoId:" + ordenTrabajoId);
							// obtener el plan
							int planCabId1 = getPlanPorNombre("IP PUBLICA", conComercial);
							// obtener el precio del plan
							float precio = getPrecioPorPlan(planCabId1, conComercial);
							// grabar servicio
							int servicioId1 = grabarServicio(puntoId, planCabId1, ordenTrabajoId, "N", 1, precio,
									"Activo", "N", "Servicio creado automaticamente por migracion de ip publica",
									conComercial);
							System.out.println("servicio id nuevo:" + servicioId1);
							// grabar la informacion
							System.out.println("valor:" + valor);
							// grabar la informacion en INFO_SERVICIO_TECNICO
							System.out.println("grabar info ip");
							grabarInfoIpServicio(valor, mask, gw, estado, usr, ipC, feC, "PUBLICA", "IPV4",
									servicioId1, conInfraestructura);
							System.out.println("info ip grabada");
							// grabar info de historial
							System.out.println("grabar info historial");
							grabarHistorialServicio(servicioId1, "Activo", conComercial);

						}

						// eliminar registros
						System.out.println("eliminar registros");
						// These deletions run whether the info went to an existing IP service or
						// to a newly created one.
						eliminarRegistroServicioProdCaract(spcId, conComercial);
						System.out.println("eliminar registro ip");
						eliminarRegistroServicioProdCaract(spcMaskId, conComercial);
						System.out.println("eliminar registro mask");
						eliminarRegistroServicioProdCaract(spcGwId, conComercial);
						System.out.println("eliminar registro gw");

					}
				}
			}
			System.out.println("--------------------------------------------------------------------");
		}
	}
}
